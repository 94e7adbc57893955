// Stand-in for PickerLayoutManager's TextPickerView (the library is not served): a list of texts;
// tapping an item selects it and tells the selected-item listeners its position.
package me.simple.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView

class TextPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs) {
    private val items = ArrayList<String>()
    private val listeners = ArrayList<(Int) -> Unit>()

    init {
        choiceMode = AbsListView.CHOICE_MODE_SINGLE
        setOnItemClickListener { _, _, position, _ ->
            setItemChecked(position, true)
            listeners.forEach { it(position) }
        }
    }

    fun setData(data: List<String>) {
        items.clear()
        items.addAll(data)
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items)
    }

    fun addOnSelectedItemListener(listener: (position: Int) -> Unit) {
        listeners.add(listener)
    }

    /** Shows the item with this text as selected; the listeners are not told. */
    fun selectedItem(item: String) {
        val position = items.indexOf(item)
        if (position < 0) return
        setItemChecked(position, true)
        setSelection(position)
    }
}
