package ezy.sdk3rd.alipay;

public final class R {
}
