/*
 * Builds a fragment's binding and ViewModel from the subclass's two type arguments, read by
 * typeArgument, and keeps the host activity from onAttach for starting pages and popups. The
 * binding exists from onCreateView and the ViewModel from onViewCreated, so both are ready before
 * the subclass hooks run.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import java.lang.reflect.ParameterizedType

/**
 * 带 ViewModel 与 DataBinding 的 Fragment 基类。
 * ViewModel 取自第一个类型参数；布局为 layoutId()，为 0 时由绑定类名得出
 * （ToolFragmentMainBinding → tool_fragment_main），经 DataBindingUtil 生成绑定。
 * 视图建好后依次调用 initView、createObserver、initData。
 */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {
    /**
     * Set in onAttach (mActivity), onCreateView (mDatabind) and onViewCreated (mViewModel);
     * reading one before its callback has run throws.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    /**
     * Return a nonzero layout id to skip deriving the layout name from the binding class.
     */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var id = layoutId()
        if (id == 0) {
            // FragmentWallpaperListBinding loses its suffix, gets an underscore before each
            // capital that follows a lowercase letter or digit, and becomes
            // fragment_wallpaper_list.
            val name = typeArgument(1).simpleName.removeSuffix("Binding")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            id = resources.getIdentifier(name, "layout", requireContext().packageName)
        }
        mDatabind = DataBindingUtil.inflate(inflater, id, container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance comes back after a configuration change.
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** 页面已离开界面（视图已销毁或 Activity 正在关闭），不再更新视图 */
    fun isFragmentInvalid(): Boolean =
        !isAdded || view == null || activity?.isFinishing != false

    /**
     * These four functions and isDetachedFromUi all return isFragmentInvalid, which also counts a
     * null activity as invalid because null != false.
     */
    fun isPageDestroyed() = isFragmentInvalid()
    fun isViewDestroyed() = isFragmentInvalid()
    fun isPageInvalid() = isFragmentInvalid()
    fun isStateInvalid() = isFragmentInvalid()
    val isDetachedFromUi get() = isFragmentInvalid()

    /** 在新页面中打开 fragment（连同它的参数） */
    fun startFragment(fragment: Fragment) = BaseReplaceFragmentActivity.startFragment(fragment, mActivity)

    fun navigateTo(fragment: Fragment) = startFragment(fragment)

    fun popupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)

    /** 子类声明的 <VM, DB> 实参 */
    private fun typeArgument(index: Int): Class<*> {
        // Walks up from the runtime class to the first generic superclass with two type arguments
        // whose argument at index is a concrete class, so MainFragment :
        // BaseDbFragment<MainViewModel, MainBinding> yields MainViewModel for index 0.
        var c: Class<*> = javaClass
        while (true) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.actualTypeArguments.size == 2) {
                val arg = type.actualTypeArguments[index]
                if (arg is Class<*>) return arg
            }
            c = c.superclass
        }
    }
}
