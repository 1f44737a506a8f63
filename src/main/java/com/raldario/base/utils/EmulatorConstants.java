/*
 * Holds a shared instance and the string key used for an emulator flag.
 */
package com.raldario.base.utils;

import org.jetbrains.annotations.NotNull;

public final class EmulatorConstants {

    @NotNull
    public static final EmulatorConstants instance = new EmulatorConstants();

    @NotNull
    public static final String EMULATOR_KEY = "IS_EMULATOR";
}
