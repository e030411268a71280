/*
 * Gives fragments a reflection-inflated ViewBinding, a root view kept across view recreations, and
 * visibility callbacks. Resume, pause, hide/show and user-visible hints all funnel into
 * dispatchVisible and dispatchInvisible. These use isShown so each change fires once, then pass it
 * on to child BaseVBFragments. A parent that is not shown blocks its children from becoming
 * visible.
 */
package com.talvono.appstore.corelib.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 说明:Fragment的基类
 */
abstract class BaseVBFragment<VB : ViewBinding> : Fragment() {
    val viewModel: DialogEventViewModel by activityViewModels()
    /**
     * binding stays unset if inflate fails, and onCreateView then throws with the cause.
     */
    lateinit var binding: VB
        private set
    /**
     * Cached after the first inflation, so later onCreateView calls reuse the same view and
     * binding instead of inflating again.
     */
    private var rootView: View? = null
    //是否第一次加载
    private var isFirstLoad = true
    private var isShown = false

    open fun initArguments() {}
    open fun initView() {}
    open fun initData() {}
    /**
     * Called instead of onFirstVisible on every visibility after the first; the default only
     * requests a fresh layout on tablets.
     */
    open fun onReload(){
        if(CommonUtils.isTablet(requireActivity())){
            binding.root.requestLayout()
        }
    }
    open fun onVisible() {}
    open fun onFirstVisible() {}
    open fun onInvisible() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later calls the cached root is detached from its old parent so the new container can
        // attach it again.
        if (rootView == null) {
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val clazz = type as Class<*>
            try {
                val method: Method = clazz.getDeclaredMethod("inflate",LayoutInflater::class.java)
                // Uses the binding class's static inflate(LayoutInflater) with the fragment's own
                // layoutInflater, not the inflater parameter.
                binding = method.invoke(null, layoutInflater) as VB
            } catch (e: Throwable) {
                throw IllegalStateException("Cannot inflate binding ${clazz.name}", e)
            }
            rootView = binding.root
        }else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Both run on every view creation, including when the cached root is reused.
        initData()
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dispatchVisible()
        } else {
            dispatchInvisible()
        }
    }
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchInvisible()
        } else {
            dispatchVisible()
        }
    }
    override fun onPause() {
        super.onPause()
        dispatchInvisible()
    }
    override fun onResume() {
        super.onResume()
        dispatchVisible()
    }
    /**
     * 设置为不可见状态，并分发给自身的子Fragment
     */
    private fun dispatchInvisible() {
        // isShown turns repeat calls into no-ops; for example, onPause followed by
        // onHiddenChanged(true) fires onInvisible once.
        if (isShown) {
            isShown = false
            onInvisible()
            childFragmentManager.fragments.forEach {
                if (it is BaseVBFragment<*>) {
                    it.dispatchInvisible()
                }
            }
        }
    }
    /**
     * 设置为可见状态，并分发给自身的子Fragment
     */
    private fun dispatchVisible() {
        // 本fragment对用户可见，但是其父容器Fragment不可见则直接返回
        if (parentFragment is BaseVBFragment<*> && !(parentFragment as? BaseVBFragment<*>)!!.isShown) return
        // 本fragment对用户可见，则进行处理
        if (isResumed && !isHidden && userVisibleHint && !isShown) {
            isShown = true
            onVisible()
            if (isFirstLoad) {
                isFirstLoad = false
                onFirstVisible()
            } else {
                onReload()
            }
            // 本fragment需要告知其子Fragment更新可见状态
            childFragmentManager.fragments.forEach {
                if(it is BaseVBFragment<*>) {
                    it.dispatchVisible()
                }
            }
        }
    }
}
