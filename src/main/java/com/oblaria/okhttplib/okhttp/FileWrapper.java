/*
 * Pairs a File with a MediaType, reading the file's name and byte length once in the constructor,
 * so later changes to the file on disk do not change getFileSize.
 */
package com.oblaria.okhttplib.okhttp;

import java.io.File;

import okhttp3.MediaType;

public class FileWrapper {
    public File file;
    public String fileName;
    public MediaType mediaType;
    //文件总字节
    private final long fileSize;

    public FileWrapper(File file, MediaType mediaType) {
        this.file = file;
        this.fileName = file.getName();
        this.mediaType = mediaType;
        this.fileSize = file.length();
    }

    public String getFileName() {
        // Falls back to "nofilename" when the public fileName field has been set to null.
        return fileName != null ? fileName : "nofilename";
    }

    public File getFile() {
        return file;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public long getFileSize() {
        return fileSize;
    }
}
