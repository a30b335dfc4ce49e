/*
 * An empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.ss.android.socialbase.downloader.f;

public interface ai {
}
