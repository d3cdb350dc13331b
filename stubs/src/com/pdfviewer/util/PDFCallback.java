package com.pdfviewer.util;

/**
 * Stand-in for the PDF viewer's callbacks.
 */
public interface PDFCallback {

    interface StatsListener {
        void onStatsUpdated();
    }
}
