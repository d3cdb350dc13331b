package com.pdfviewer.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the PDF viewer's file helpers: storage permission is asked for only before API 29.
 */
public class PDFFileUtil {

    public static boolean shouldAskPermissions(Context context) {
        return Build.VERSION.SDK_INT < 29 && context.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
