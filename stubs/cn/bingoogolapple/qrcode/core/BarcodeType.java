// Stand-in for BGA QRCode's BarcodeType: the code kinds a scanner can be told to read.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONE_DIMENSION
}
