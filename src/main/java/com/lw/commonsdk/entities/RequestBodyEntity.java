package com.lw.commonsdk.entities;

/**
 * One record of a data upload, tagged with the data type it belongs to.
 */
public class RequestBodyEntity {
}
