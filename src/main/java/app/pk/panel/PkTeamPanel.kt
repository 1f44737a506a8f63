/*
 * Panel contract: expose the root view and fill it from a PkTeamVo.
 */
package app.pk.panel

import android.view.View
import com.raldario.winwin.model.room.pk.team.PkTeamVo

/**
 * 组队 PK 退出面板：每种组队类型一个，显示队伍成员。
 */
interface PkTeamPanel {
    fun getView(): View

    fun setData(pkTeamVo: PkTeamVo)
}
