package com.evvator.miningexams.model;

/**
 * Made when the notifications reply arrives; the reply itself is not kept in it.
 */
public class ResponseData {
}
