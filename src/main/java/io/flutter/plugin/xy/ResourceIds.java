/*
 * Gathers the R ids the banner code reads into nested holder classes: four animation ids under
 * Animations, and under Styleable the View attribute array together with the index constants of
 * its unit attributes.
 */
package io.flutter.plugin.xy;

/**
 * The resources that the banner uses, under src/main/res.
 */
final class ResourceIds {
    static final class Animations {
        static final int translate_in_go = R.anim.translate_in_go;
        static final int translate_out_go = R.anim.translate_out_go;
        static final int translate_in_back = R.anim.translate_in_back;
        static final int translate_out_back = R.anim.translate_out_back;
    }

    static final class Styleable {
        static final int[] View = R.styleable.View;
        static final int View_unit_id = R.styleable.View_unit_id;
        static final int View_unit_width = R.styleable.View_unit_width;
        static final int View_unit_height = R.styleable.View_unit_height;
        static final int View_unit_size = R.styleable.View_unit_size;
    }
}
