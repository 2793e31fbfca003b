/*
 * Device record passed as the info argument of SkfApi.SKF_GetDevInfo. The constructor creates all
 * three Version objects so none is null, and every byte array is preallocated at a fixed size: 64,
 * 64, 32, 32 and 64 bytes.
 */
package com.ralvalor.skfapi;

public class DevInfo {

    public Version   version;
    public byte[]	 manufacturer = new byte[64];
    public byte[]	 issuer = new byte[64];
    public byte[]    label = new byte[32];
    public byte[]    serialNumber = new byte[32];
    public Version   hwVerison;
    public Version   firmwareVersion;
    public int       algSymCap;
    public int       algAsymCap;
    public int	     algHashCap;
    public int 		 devAuthAlgId;
    public int		 totalSpace;
    public int		 freeSpace;
    public int       maxECCBufferSize;
    public int	     maxBufferSize;
    public byte[]    reserved = new byte[64];

    public DevInfo() {
        this.version = new Version();
        this.hwVerison = new Version();
        this.firmwareVersion = new Version();
    }
}
