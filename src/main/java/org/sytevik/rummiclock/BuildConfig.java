package org.sytevik.rummiclock;

/** Автоматически генерируемый класс. Не изменяйте! */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
