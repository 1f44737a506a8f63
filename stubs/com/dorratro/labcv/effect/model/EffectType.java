// Stand-in for the ByteDance effect SDK layer's EffectType (com.dorratro.labcv.effect.model): the beauty preset family.
package com.dorratro.labcv.effect.model;

public enum EffectType {
    LITE_ASIA
}
