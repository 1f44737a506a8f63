/*
 * Parcelable model holding two optional reward groups: a registration reward (one main bean plus a
 * list of extra beans) and a new-user guide reward (step, reward detail, game info, room info).
 * Each nullable nested value is written as an int flag, 0 for absent and 1 for present, followed
 * by its contents only when present. The outer writeToParcel delegates to each nested
 * writeToParcel, and the outer CREATOR delegates to the matching nested CREATORs. Reads must
 * consume fields in exactly the order they were written, or every later field is taken from the
 * wrong position.
 */
package com.raldario.winwin.model.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.game.LiveRoomGameBean

@Keep
data class ActivityRewardTaskBean(
    val registerRewardItems: RegisterRewardItem? = null,
    val newUserGuideRewardItems: NewUserGuideRewardItemVO? = null
) : Parcelable {
    @Keep
    data class RegisterRewardItem(
        val major: RegisterRewardBean,
        val subs: List<RegisterRewardBean>
    ) : Parcelable {
        /**
         * Reads the main bean first, then an element count, then that many sub beans. For example,
         * two subs are stored as 2 followed by two bean records, and the ArrayList is pre-sized to
         * 2.
         */
        constructor(parcel: Parcel) : this(
            RegisterRewardBean.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<RegisterRewardBean>(size).apply {
                    repeat(size) { add(RegisterRewardBean.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        /**
         * Uses the same layout the parcel constructor reads: the main bean, then the list size,
         * then each sub bean in list order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            major.writeToParcel(dest, flags)
            dest.writeInt(subs.size)
            for (bean in subs) {
                bean.writeToParcel(dest, flags)
            }
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcelable machinery looks up on the class.
         */
        companion object CREATOR : Parcelable.Creator<RegisterRewardItem> {
            override fun createFromParcel(parcel: Parcel) = RegisterRewardItem(parcel)
            override fun newArray(size: Int): Array<RegisterRewardItem?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    @Keep
    data class RegisterRewardBean(
        val amount: Long,
        val days: Long,
        val img: String
    ) : Parcelable {
        /**
         * Reads amount, days and img in write order. The !! relies on img having been written
         * non-null, which its non-null property type guarantees when it comes from writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(amount)
            dest.writeLong(days)
            dest.writeString(img)
        }

        companion object CREATOR : Parcelable.Creator<RegisterRewardBean> {
            override fun createFromParcel(parcel: Parcel) = RegisterRewardBean(parcel)
            override fun newArray(size: Int): Array<RegisterRewardBean?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class NewUserGuideRewardItemVO(
        var newUserGuideStep: Int? = null,
        val item: RewardItemDetailVO? = null,
        val gameInfo: LiveRoomGameBean? = null,
        val roomInfo: GuideRoomInfo? = null
    ) : Parcelable {
        /**
         * Alias that returns the same object as item. It has no backing field and is not written
         * to the parcel.
         */
        val rewardDetail: RewardItemDetailVO?
            get() = this.item

        override fun describeContents(): Int = 0

        /**
         * Each of the four nullable fields is written as a presence flag followed by its payload
         * when present. newUserGuideStep is a var, so Kotlin will not smart-cast it after the null
         * check, which is why !! is used there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (newUserGuideStep == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(newUserGuideStep!!)
            }

            if (item == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }

            if (gameInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                gameInfo.writeToParcel(dest, flags)
            }

            if (roomInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                roomInfo.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<NewUserGuideRewardItemVO> {
            /**
             * Kotlin evaluates the arguments left to right, so each flag is read immediately
             * before its payload. For example, the ints 1, 3, 0, 0, 1 followed by a room record
             * give step 3, null item, null gameInfo and a decoded roomInfo.
             */
            override fun createFromParcel(parcel: Parcel): NewUserGuideRewardItemVO {
                return NewUserGuideRewardItemVO(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else RewardItemDetailVO.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<LiveRoomGameBean>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GuideRoomInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NewUserGuideRewardItemVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class GuideRoomInfo(
        val gameRoomId: String?,
        val videoRoomId: String?
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Parcel.writeString accepts null and readString returns it, so these nullable strings
         * need no separate presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(gameRoomId)
            parcel.writeString(videoRoomId)
        }

        companion object CREATOR : Parcelable.Creator<GuideRoomInfo> {
            override fun createFromParcel(parcel: Parcel) = GuideRoomInfo(
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<GuideRoomInfo>(size)
        }
    }

    @Keep
    data class RewardItemDetailVO(
        val itemId: String?,
        val rewardType: String?,
        val amount: Int?,
        val quantity: Int?,
        val days: String?,
        val img: String?,
        val handleTime: Long?,
        val localTime: Long?
    ) : Parcelable {
        /**
         * Reads the same layout that writeToParcel produces and that CREATOR.createFromParcel
         * decodes with named arguments. The flag ints decide whether an Int or Long payload
         * follows.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() }
        )

        override fun describeContents(): Int = 0

        /**
         * Layout: two strings, flagged amount, flagged quantity, two strings, flagged handleTime,
         * flagged localTime. For example, amount = null and quantity = 5 are written as 0, then 1,
         * 5.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(itemId)
            dest.writeString(rewardType)

            if (amount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(amount)
            }

            if (quantity == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(quantity)
            }

            dest.writeString(days)
            dest.writeString(img)

            if (handleTime == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(handleTime)
            }

            if (localTime == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(localTime)
            }
        }

        companion object CREATOR : Parcelable.Creator<RewardItemDetailVO> {
            /**
             * Named arguments are still evaluated in the order they are written, which here
             * matches the write order, so each readInt flag comes right before its value.
             */
            override fun createFromParcel(parcel: Parcel): RewardItemDetailVO {
                return RewardItemDetailVO(
                    itemId = parcel.readString(),
                    rewardType = parcel.readString(),
                    amount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    days = parcel.readString(),
                    img = parcel.readString(),
                    handleTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    localTime = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RewardItemDetailVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    /**
     * Top-level layout: a flag and the registration group, then a flag and the guide group. A bean
     * with both groups null is written as just two zeros.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (registerRewardItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            registerRewardItems.writeToParcel(parcel, flags)
        }

        if (newUserGuideRewardItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newUserGuideRewardItems.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityRewardTaskBean> {
        /**
         * Mirrors writeToParcel. A zero flag skips the nested read entirely, so the next flag is
         * read straight away.
         */
        override fun createFromParcel(parcel: Parcel): ActivityRewardTaskBean {
            return ActivityRewardTaskBean(
                if (parcel.readInt() == 0) null else RegisterRewardItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewUserGuideRewardItemVO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ActivityRewardTaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
