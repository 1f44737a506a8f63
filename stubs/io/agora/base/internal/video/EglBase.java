// Stand-in for Agora's EglBase (io.agora.base.internal.video): the shared lock GL users synchronise on.
package io.agora.base.internal.video;

public interface EglBase {
    Object lock = new Object();
}
