package com.pdfviewer;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pdfviewer.util.PDFCallback;

/**
 * Stand-in for the maker's PDF viewer, which is not rebuilt. Its settings keep their values;
 * each request to open PDFs is recorded in {@link #lastRequest}, logged and toasted where the
 * viewer would open its screen.
 */
public class PdfViewerUtil {

    private static PdfViewerUtil instance;
    public static String folder, securityCode, uuid, lastRequest;
    public PDFCallback.StatsListener statsListener;
    private boolean debug;

    public static PdfViewerUtil getInstance() {
        if (instance == null) {
            instance = new PdfViewerUtil();
        }
        return instance;
    }

    public static void init(Context context, String downloadFolder) {
        folder = downloadFolder;
    }

    public static void setSecurityCode(Context context, String code) {
        securityCode = code;
    }

    public static void setUuid(Context context, String id) {
        uuid = id;
    }

    public static void start(Context context) {
        Log.d("PdfViewerUtil", "started, folder " + folder);
    }

    public PdfViewerUtil setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void addStatsListener(PDFCallback.StatsListener statsListener) {
        this.statsListener = statsListener;
    }

    private static void record(Context context, String request) {
        lastRequest = request;
        Log.d("PdfViewerUtil", request);
        Toast.makeText(context, request, Toast.LENGTH_SHORT).show();
    }

    public static void openBookPdf(Context context) {
        record(context, "Book PDFs");
    }

    public static void openNotesPdf(Context context) {
        record(context, "Notes PDFs");
    }

    public static void openPdf(Context context, int id, String title, String fileName, String url) {
        record(context, "PDF " + id + " " + title + " " + fileName + " " + url);
    }
}
