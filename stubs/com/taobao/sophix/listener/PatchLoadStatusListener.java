// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves:
// patch loading results (the stand-in loads no patch, so it reports none).
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlerCode);
}
