package unnamed

import com.garrilix.common.model.callshow.SoundTypeListBean
import com.google.gson.Gson

private val gson = Gson()

/**
 * A stored song back from its JSON; throws when the JSON is not a song.
 */
fun parseSoundItem(json: String): SoundTypeListBean.Result.Data.SoundItem =
    gson.fromJson(json, SoundTypeListBean.Result.Data.SoundItem::class.java)

fun toSoundJson(item: SoundTypeListBean.Result.Data.SoundItem): String = gson.toJson(item)
