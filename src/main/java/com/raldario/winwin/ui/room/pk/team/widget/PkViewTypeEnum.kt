package com.raldario.winwin.ui.room.pk.team.widget

import com.raldario.winwin.model.room.pk.PkTypeEnum

/**
 * 组队 PK 的画面布局：1v2（本方 1 人），2v1（1v2 中本方 2 人，镜像显示），2v2，3v3。
 */
enum class PkViewTypeEnum(private val pkType: PkTypeEnum) {
    V12PK(PkTypeEnum.V12PK),
    V21PK(PkTypeEnum.V12PK),
    V22PK(PkTypeEnum.V22PK),
    V33PK(PkTypeEnum.V33PK);

    /** The team type the layout shows; V21PK is a 1v2 seen from the two-anchor side. */
    fun toPkType(): PkTypeEnum = pkType
}
