/*
 * The two states of a download: in progress or finished.
 */
package com.quarivio.domain.model

enum class DownloadStatus {
    Downloading, Downloaded
}
