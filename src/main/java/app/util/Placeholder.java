package app.util;

/**
 * 占位类
 */
public final class Placeholder {
}
