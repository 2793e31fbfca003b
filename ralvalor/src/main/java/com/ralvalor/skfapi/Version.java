/*
 * Major and minor version numbers, one byte each, held three times inside DevInfo.
 */
package com.ralvalor.skfapi;

public class Version {
    public byte major;
    public byte minor;
}
