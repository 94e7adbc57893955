/*
 * A plain BaseAdapter grid whose cells are TextViews. Each bind reads isSelect, which
 * NineLotteryViewModel's animation sets before each refresh.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData
import com.garrilix.walk.R

/** 九宫格：每格显示奖品名，动画走到的格子高亮；中间一格（4）为开始 */
class LotteryAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given; the cast needs the root of item_lottery to be a TextView.
        val view = (convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_lottery, parent, false)) as TextView
        val item = list[position]
        // Cell 4 always shows the start label, whatever its item title.
        view.text = if (position == 4) "开始" else item.title
        view.setBackgroundColor(if (item.isSelect) Color.parseColor("#FFD54F") else Color.WHITE)
        return view
    }
}
