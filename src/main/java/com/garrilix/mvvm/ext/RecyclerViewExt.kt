/*
 * Installs a layout manager and adapter on a RecyclerView and returns the view for chaining.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表设置：布局管理器、适配器，isScroll 为是否嵌套滑动。其余名称都交给 setupRecyclerView
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Tells the RecyclerView that adapter changes do not resize the view itself, so it can skip
    // relayout of itself on item updates.
    setHasFixedSize(true)
    this.adapter = adapter
    // false keeps the list out of nested scrolling with a scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * The JVM name avoids a clash, because the extension above compiles to a static method with this
 * same parameter list.
 */
@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean) =
    recyclerView.setupRecyclerView(layoutManager, adapter, isScroll)

/**
 * isScroll defaults to true as in the main function, and the aliases below do the same.
 */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.setupAdapter(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.initRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.setLinear(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)

fun RecyclerView.initRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    setupRecyclerView(layoutManager, adapter, isScroll)
