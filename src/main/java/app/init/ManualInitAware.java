package app.init;

/**
 * 用于指示是否应手动触发初始化，而非自动初始化。
 */
public interface ManualInitAware {
    /**
     * 判断是否应手动初始化。
     *
     * @return 如果应手动初始化，返回 true；否则返回 false。
     */
    boolean isManuallyInit();
}
