// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine): whether downloaded images are kept in the disk cache.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** 不缓存 */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    /** 缓存网络图片 */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    /** 默认：缓存网络图片 */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);

    private final boolean cacheRemote;

    private DiskCacheStrategy(boolean cacheRemote) {
        this.cacheRemote = cacheRemote;
    }

    public boolean isCacheRemote() {
        return cacheRemote;
    }
}
