package com.raldario.winwin.ui.room.publicscreen

import com.google.gson.reflect.TypeToken
import com.raldario.winwin.model.room.cherish.CherishInfoSyncBean

/** 守护信息同步 **/
internal class CherishInfoSyncTypeToken : TypeToken<CherishInfoSyncBean>()
