package ezy.sdk3rd.qq;

public final class R {
}
