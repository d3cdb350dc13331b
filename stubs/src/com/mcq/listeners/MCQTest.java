package com.mcq.listeners;

/**
 * Stand-in for the MCQ engine's download callback.
 */
public interface MCQTest {

    interface DownloadWithQuery {
        void openMCQ(boolean isDownloaded, String result);
    }
}
