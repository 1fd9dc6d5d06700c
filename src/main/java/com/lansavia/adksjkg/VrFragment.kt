/*
 * Builds a screen of ten tappable RelativeLayout tiles, each wired through ClickUtils.doubleClick
 * to call loadRewardorFull with a callback that opens WebActivity on a fixed page address under
 * the same title string. The only state shared between initView and onResume is the MMKVUtils
 * boolean "is_vr_native". initView sets it, and the first onResume that sees it true clears it and
 * passes a FrameLayout to loadNative. If initView runs before onResume, that load happens once per
 * initView call rather than on every resume.
 */
package com.lansavia.adksjkg

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.lansavia.adksjkg.dakjflesg.BaseFragment
import com.lansavia.adksjkg.waoesfior.WebActivity
import com.diuseifjr.akdjskg.MMKVUtils
import com.diuseifjr.akdjskg.StatusBarUtils
import com.diuseifjr.akdjskg.ClickUtils
import com.melvolix.akdjskrg.loadNative
import com.melvolix.akdjskrg.loadRewardorFull
import com.sytanor.mappilot.cmssdht.R

class VrFragment : BaseFragment() {

    /**
     * Each id looked up in this class must exist in this layout with the view type given to
     * findViewById, or the lookup fails at runtime.
     */
    override fun setLayoutResId(): Int {
        return R.layout.bxhccz_quzh_vqwpw
    }

    /**
     * Every lookup here goes through requireView, so this must run after the fragment's view
     * exists; otherwise requireView throws IllegalStateException.
     */
    override fun initView() {
        // Lets the next onResume load the native ad once
        MMKVUtils.set("is_vr_native", true)
        // Passes the activity and the RelativeLayout sdhhutu to StatusBarUtils.setPaddingSmart
        // before any click wiring; the adjustment itself is decided inside that helper.
        StatusBarUtils.setPaddingSmart(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.sdhhutu)
        )

        // This block and the nine after it differ only in view id and page address. To add a tile,
        // add a RelativeLayout with a new id to the layout and copy one block.
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.dheqky_lqixxl),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    // The lambda calls requireActivity again when it runs, so the fragment must
                    // still be attached whenever loadRewardorFull invokes it, not only at click
                    // time.
                    loadRewardorFull(requireActivity(), {
                        // The third argument is the same title string in all ten blocks, so every
                        // tile's web page shares one title.
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/1j75k2u89218ib53-1753061571.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.wkhqtbz_bjbwitn),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/9on1753k065128r3-1753061283.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.tnczo),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/175a536m061n8718-1753061818.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.zmpsvgv_kficxf),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/7k17r5306r2r5f50-1753062550.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.shiudgy),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/17i59x3066171500-1753061150.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.ipao),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/e1os753061270i28-1753061228.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.fyys_nddpba),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/3617f530061c42n5-1753061425.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.tyzgw),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/1753b0r6p1708x73-1753061073.html",
                            "VR实景"
                        )
                    })
                }
            })
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.pebf_eufjjc),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/17qfn76530611366-1753061366.html",
                            "VR实景"
                        )
                    })
                }
            })
        // This is the last tile. Its click path is identical to the others: loadRewardorFull
        // decides whether and when the showWeb callback runs.
        ClickUtils.doubleClick(
            requireView().findViewById<RelativeLayout>(R.id.eqsuegc),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadRewardorFull(requireActivity(), {
                        WebActivity.showWeb(
                            requireActivity(),
                            "https://vr.justeasy.cn/view/f01l7b573060v884-1753061014.html",
                            "VR实景"
                        )
                    })
                }
            })

    }

    /**
     * super.onResume comes first so the base fragment finishes resuming before the flag is
     * checked.
     */
    override fun onResume() {
        super.onResume()
        // Reading the flag and then clearing it before loadNative means later resumes skip the
        // load until initView sets the flag true again.
        if (MMKVUtils.getBoolean("is_vr_native")) {
            MMKVUtils.set("is_vr_native", false)
            // Receives the activity and the FrameLayout mpphigm_jeafwse as its target; requireView
            // needs the fragment's view to still exist at this resume.
            loadNative(
                requireActivity(),
                requireView().findViewById<FrameLayout>(R.id.mpphigm_jeafwse)
            )
        }
    }

    /**
     * Left empty because all setup happens in initView and onResume, which leaves this base class
     * hook nothing to load.
     */
    override fun initData() {

    }
}
