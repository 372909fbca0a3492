package com.lw.commonsdk.entities;

/**
 * The stored file of an upload (log file, image, avatar).
 */
public class FileEntity {
}
