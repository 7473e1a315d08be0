package app.util2;

/**
 * 工具类
 */
public final class Utility {

    /**
     * 私有化当前对象
     */
    private Utility() {
    }

}
