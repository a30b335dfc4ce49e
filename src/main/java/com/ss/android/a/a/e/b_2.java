/*
 * An empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.ss.android.a.a.e;

public interface b_2 {
}
