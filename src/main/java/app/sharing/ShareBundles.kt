/*
 * Builds request parameter Bundles from Facebook share model objects, one builder per content
 * type. Link and photo builders start from createShareContentBundle; the others start empty.
 * Fields go in through Utility helpers that leave out null or empty values, so absent fields
 * become missing keys. Enum values are lowercased with Locale.ENGLISH so the result does not
 * depend on the device locale.
 */
package app.sharing

import android.annotation.SuppressLint
import android.os.Bundle
import com.facebook.internal.Utility
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import java.util.Locale

object ShareBundles {
  @JvmStatic
  fun createAppGroupCreationBundle(content: AppGroupCreationContent): Bundle {
    val params = Bundle()
    Utility.putNonEmptyString(params, "name", content.name)
    Utility.putNonEmptyString(params, "description", content.description)
    val privacy = content.appGroupPrivacy
    // An enum constant named Open is sent as "open"; a null privacy leaves the key out.
    val value = privacy?.toString()?.lowercase(Locale.ENGLISH)
    Utility.putNonEmptyString(params, "privacy", value)
    return params
  }

  @JvmStatic
  fun createGameRequestBundle(gameRequestContent: GameRequestContent): Bundle {
    val params = Bundle()
    Utility.putNonEmptyString(params, "message", gameRequestContent.message)
    // Recipients, and later suggestions, go in as one comma-joined string rather than a Bundle
    // array.
    Utility.putCommaSeparatedStringList(params, "to", gameRequestContent.recipients)
    Utility.putNonEmptyString(params, "title", gameRequestContent.title)
    Utility.putNonEmptyString(params, "data", gameRequestContent.data)
    val actionType = gameRequestContent.actionType
    val value = actionType?.toString()?.lowercase(Locale.ENGLISH)
    Utility.putNonEmptyString(params, "action_type", value)
    Utility.putNonEmptyString(params, "object_id", gameRequestContent.objectId)
    // Same lowercase rule as action type, so a constant named APP_USERS becomes "app_users".
    val filters: String? = gameRequestContent.filters?.toString()?.lowercase(Locale.ENGLISH)
    Utility.putNonEmptyString(params, "filters", filters)
    Utility.putCommaSeparatedStringList(params, "suggestions", gameRequestContent.suggestions)
    return params
  }

  @JvmStatic
  fun createLinkBundle(linkContent: ShareLinkContent): Bundle {
    val params = createShareContentBundle(linkContent)
    // The content URL goes under "href" next to the hashtag from the base bundle.
    Utility.putUri(params, "href", linkContent.contentUrl)
    Utility.putNonEmptyString(params, "quote", linkContent.quote)
    return params
  }

  @JvmStatic
  fun createPhotoBundle(photoContent: SharePhotoContent): Bundle {
    val params = createShareContentBundle(photoContent)
    val photos: List<SharePhoto> = photoContent.photos.orEmpty()
    // Each photo contributes its image URL as a string; with no photos, "media" is still put as an
    // empty array.
    val ids = photos.map { photo -> photo.imageUrl.toString() }

    params.putStringArray("media", ids.toTypedArray())
    return params
  }

  @JvmStatic
  fun createShareContentBundle(content: ShareContent<*, *>): Bundle {
    val params = Bundle()
    Utility.putNonEmptyString(params, "hashtag", content.shareHashtag?.hashtag)
    return params
  }

  @JvmStatic
  fun createFeedBundle(feedContent: ShareFeedContent): Bundle {
    val params = Bundle()
    Utility.putNonEmptyString(params, "to", feedContent.toId)
    Utility.putNonEmptyString(params, "link", feedContent.link)
    Utility.putNonEmptyString(params, "picture", feedContent.picture)
    Utility.putNonEmptyString(params, "source", feedContent.mediaSource)
    Utility.putNonEmptyString(params, "name", feedContent.linkName)
    Utility.putNonEmptyString(params, "caption", feedContent.linkCaption)
    Utility.putNonEmptyString(params, "description", feedContent.linkDescription)
    return params
  }

  @JvmStatic
  @SuppressLint("DeprecatedMethod")
  fun createDeprecatedLinkBundle(content: ShareLinkContent): Bundle {
    val params = Bundle()
    Utility.putNonEmptyString(params, "link", Utility.getUriString(content.contentUrl))
    Utility.putNonEmptyString(params, "quote", content.quote)
    Utility.putNonEmptyString(params, "hashtag", content.shareHashtag?.hashtag)
    return params
  }
}
