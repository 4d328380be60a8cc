/*
 * Pairs a started download task with its notification id, so screens can list each task's file
 * name and state.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.model;

import com.dalvodex.allvideodownloader.vidvideodownloader.controller.service.DownloadService;

/** A download that was started, with the id of its notification. */
public class DownloadEntry {
    public final DownloadService service;
    public final int id;

    public DownloadEntry(DownloadService service, int id) {
        this.service = service;
        this.id = id;
    }
}
