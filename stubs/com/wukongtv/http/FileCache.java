// Stand-in for the maker's HTTP cache: only holds its directory.
package com.wukongtv.http;

import java.io.File;

public class FileCache {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
    }
}
