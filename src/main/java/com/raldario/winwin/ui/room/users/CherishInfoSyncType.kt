package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.cherish.CherishInfoSyncBean
import com.google.gson.reflect.TypeToken

/** [CherishInfoSyncBean] 的 [TypeToken]，供 Gson 反序列化使用。 */
class CherishInfoSyncType : TypeToken<CherishInfoSyncBean>()
