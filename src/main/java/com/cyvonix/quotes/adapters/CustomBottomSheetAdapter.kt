/*
 * Shows a grid of app icons with one marked as selected. Tapping a row records the choice, logs it
 * to analytics and switches the launcher icon. The switch works by turning components on and off
 * through PackageManager: SplashActivity is disabled, the previously enabled alias is disabled,
 * and the chosen MainActivityAlias is enabled. Two preference stores are involved. The injected
 * one holds the selected row and icon number, and "MyPrefs" holds the previous alias and the
 * "count2" marker. The check mark follows selectedPosition, which is loaded at construction and
 * updated by setSelectedPosition, which redraws the old and new rows.
 */
package com.cyvonix.quotes.adapters

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.MainActivityAlias1
import com.cyvonix.quotes.MainActivityAlias10
import com.cyvonix.quotes.MainActivityAlias2
import com.cyvonix.quotes.MainActivityAlias3
import com.cyvonix.quotes.MainActivityAlias4
import com.cyvonix.quotes.MainActivityAlias5
import com.cyvonix.quotes.MainActivityAlias6
import com.cyvonix.quotes.MainActivityAlias7
import com.cyvonix.quotes.MainActivityAlias8
import com.cyvonix.quotes.MainActivityAlias9
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SplashActivity

/**
 * iconList and iconname are read with the same row index, so iconname needs at least as many
 * entries as iconList.
 */
class CustomBottomSheetAdapter(
    private val iconList: List<Int>,
    private val sharedPreferences: SharedPreferences,
    private var iconname:List<String>
) : RecyclerView.Adapter<CustomBottomSheetAdapter.ViewHolder>() {

    /**
     * "MyPrefs" is a different file from the injected sharedPreferences. Only changeIcon reads and
     * writes it.
     */
    private val PREFS_NAME = "MyPrefs"
    private val SELECTED_ICON_KEY = "SELECTED_ICON"
    private val PREVIOUS_ALIAS_KEY = "PreviousKey"
    private val SELECTED_POSITION_KEY = "SELECTED_POSITION"
    /**
     * This is a 0-based row index. When nothing is stored it defaults to 0, so the first row shows
     * the check mark.
     */
    private var selectedPosition: Int = 0
     /**
      * This counter belongs to each adapter instance and only limits disabling SplashActivity to
      * the first changeIcon call. A new adapter starts at 0 again and sets the same disabled state
      * once more.
      */
     var count:Int=0
    init {
        selectedPosition = sharedPreferences.getInt(SELECTED_POSITION_KEY, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_icon_change, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click handling is installed once in the holder's init, so binding only sets the
        // image and the indicator.
        holder.bind(iconList[position], position)
    }

    override fun getItemCount(): Int {
        return iconList.size
    }

    /**
     * The holder is an inner class so its click handler can read the adapter's sharedPreferences,
     * iconname and selectedPosition.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val selectedIndicator: View = itemView.findViewById(R.id.checkImageView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so a recycled holder reports the row it
                // currently shows.
                val position = adapterPosition
                // NO_POSITION means the row is no longer in the adapter, and the tap is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val editor = sharedPreferences.edit()
                    MyApplication.eventAnalytics.trackEventForFlurry(
                        "AppIconChange",
                        "Appicon",
                        iconname[adapterPosition]
                    )
                    MyApplication.eventAnalytics.trackEventForFirebase(
                        "AppIconChange",
                        "Appicon",
                        iconname[adapterPosition]
                    )
                    // Rows are 0-based but icon and alias numbers are 1-based. Row 0 stores icon 1
                    // and enables MainActivityAlias1, while iconname is still indexed by the
                    // 0-based row.
                    editor.putInt(SELECTED_ICON_KEY, position + 1)
                    editor.putBoolean("Appiconchanged",true)
                    editor.apply()
                    // The icon is switched before the indicator moves, so the check mark redraws
                    // only after the component changes have been requested.
                    changeIcon(position + 1, itemView)
                    setSelectedPosition(position)
                }
            }
        }

        fun bind(iconRes: Int, position: Int) {
            imageView.setImageResource(iconRes)
            // INVISIBLE keeps the indicator's space in the layout, so rows do not shift when the
            // selection moves.
            selectedIndicator.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * aliasNumber is the 1-based number of the alias. The steps run in this order:
     * disable SplashActivity, disable the previously enabled alias, enable the chosen one, then
     * record it. DONT_KILL_APP keeps the running process alive through each component change.
     */
    private fun changeIcon(aliasNumber: Int, itemView: View) {
        val context: Context = itemView.context
        val pm = context.packageManager
     if (count==0){
           pm.setComponentEnabledSetting(
               ComponentName(context, SplashActivity::class.java),
               PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
               PackageManager.DONT_KILL_APP
           )
           count=count+1

       }

        val sharedPref =context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // "count2" stays 0 until the first change completes. At 0 the disable step is skipped
        // because no alias has been recorded yet. Any positive value means a previous alias is
        // stored.
        var aliasChangeCount=sharedPref.getInt("count2",0)

        // Disable the alias that was enabled before
        if (aliasChangeCount>0) {
            // The default of 0, or any number outside 1 to 10, matches no branch, so nothing is
            // disabled.
            var previousAlias=sharedPref.getInt(PREVIOUS_ALIAS_KEY,0)
            // If the previous alias equals the chosen one, it is disabled here and enabled again
            // by the block below.
            when (previousAlias) {
                1 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias1::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
                2 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias2::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                3 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias3::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                4 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias4::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                5 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias5::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                6 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias6::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                7 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias7::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                8 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias8::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                9 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias9::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }
                10 -> {
                    pm.setComponentEnabledSetting(
                        ComponentName(context, MainActivityAlias10::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                }

            }
        }



        // Only alias numbers 1 to 10 have a branch. With an eleventh icon row, the number 11
        // enables nothing and PREVIOUS_ALIAS_KEY keeps its old value.
        when (aliasNumber) {
            1 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias1::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                // The chosen alias is recorded as the previous one, so the next call knows which
                // component to disable.
                editor.putInt(PREVIOUS_ALIAS_KEY, 1)
                editor.apply()
            }
            2 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias2::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 2)
                editor.apply()
            }
            3 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias3::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 3)
                editor.apply()
            }
            4 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias4::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 4)
                editor.apply()
            }
            5 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias5::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 5)
                editor.apply()
            }
            6 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias6::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 6)
                editor.apply()
            }
            7 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias7::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 7)
                editor.apply()
            }
            8 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias8::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 8)
                editor.apply()
            }
            9 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias9::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 9)
                editor.apply()
            }
            10 -> {
                pm.setComponentEnabledSetting(
                    ComponentName(context, MainActivityAlias10::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                editor.putInt(PREVIOUS_ALIAS_KEY, 10)
                editor.apply()
            }
        }

        // Setting the marker after every change makes each later call disable the recorded alias
        // before enabling a new one.
        editor.putInt("count2",13)
        editor.apply()




        // The Toast appears even when aliasNumber matched no branch.
        Toast.makeText(context,"Icon Changed",Toast.LENGTH_LONG).show()
    }




    /**
     * The old row is read from the stored value, which this method keeps equal to
     * selectedPosition. Both rows are then notified. For example, moving from row 2 to row 5
     * rebinds rows 2 and 5, which moves the check mark. Tapping the already selected row notifies
     * it twice.
     */
    private fun setSelectedPosition(position: Int) {
        val previousSelectedPosition = sharedPreferences.getInt(SELECTED_POSITION_KEY, 0)
        selectedPosition = position

        val editor = sharedPreferences.edit()
        editor.putInt(SELECTED_POSITION_KEY, position)
        editor.apply()

        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(selectedPosition)
    }
}
