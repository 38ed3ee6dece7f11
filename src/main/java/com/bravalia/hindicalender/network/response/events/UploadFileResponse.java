/*
 * Holds the files list of an upload answer, where each FilesItem gives one uploaded file's url.
 * Both fields are only read through getters.
 */
package com.bravalia.hindicalender.network.response.events;

import java.util.List;

/** The server's answer to a file upload: where each uploaded file now is. */
public class UploadFileResponse {

    private List<FilesItem> files;

    public List<FilesItem> getFiles() {
        return files;
    }

    public static class FilesItem {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
