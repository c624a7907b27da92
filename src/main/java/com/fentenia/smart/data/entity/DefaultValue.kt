/*
 * Describes one device reading for display: its device limits, a second bound pair, decimal
 * places, a name id and a unit key. For the keys "temperature", "elevation" and "pressure",
 * baseUnit and the get functions read the user's unit choices from mmkv on every call, so results
 * follow the current settings. Bounds are stored unconverted and converted only on read, with
 * temperature going through DewPointUtils. Any other unit key passes through untouched, and a null
 * mmkv makes each lookup use its default.
 */
package com.fentenia.smart.data.entity

import android.os.Parcelable
import device.SettingsStore.mmkv
import app.export.DewPointUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultValue(
    //设备数值极限范围
    private val extremum : FloatRange,
    private val range: FloatRange,
    val round: Int= 0,
    val name: Int = 0,
    private val unit: String = ""
) : Parcelable {

    /**
     * Raw stored bounds with no unit conversion; use getExtremum() for display values.
     */
    val baseExtremum: FloatRange
        get() = extremum

    val baseRange: FloatRange
        get() = range

    /** Decimal places shown ([round]), under the name the card list reads. */
    val decimal: Int
        get() = round

 /**
  * Computed on every read; any key other than the three handled is returned as given, so a blank
  * key yields a blank unit.
  */
 val baseUnit: String // 基准单位（原始单位）
        get() = when (unit) {

            "temperature"->{
              // A missing preference or a null mmkv counts as Celsius.
              val b=mmkv?.decodeBool("celsius",true) ?:  true //true 为摄氏度，false为华氏度
                if(b)
                {
                    "\u2103"
                }else{
                    "\u2109"
                }
            }
            "elevation"->{
                // Whatever string is stored is returned as the unit, unchecked.
                mmkv?.decodeString("elevation_unit")?: "m"
            }
            "pressure"-> {

                mmkv?.decodeString("pressure_unit")?: "hPa"
            }
            else -> unit
        }

    // 动态计算属性
   fun getExtremum(): FloatRange = when (unit) {
            "temperature" -> FloatRange(
                DewPointUtils.toDisplayTemperature(extremum.lower),
                DewPointUtils.toDisplayTemperature(extremum.upper)
            )

            "elevation"->{
                //"feet"的单位转换公式为1米=3.28084英尺，或者1ft = 0.3048m。

                val lower=extremum.lower
                // Any stored value other than "m" is treated as feet, e.g. a 100 m limit shows as
                // 328.084.
                val unit= mmkv?.decodeString("elevation_unit")?: "m"

                val lower1=if(unit!="m"){
                    lower*3.28084f
                }else{
                   lower
                }

                val upper=extremum.upper

                val upper1=if(unit!="m"){
                    upper*3.28084f
                }else{
                    upper
                }


                FloatRange(
                    lower1,
                    upper1
                )

            }

            "pressure"->{

                val lower=extremum.lower
                val unit= mmkv?.decodeString("pressure_unit")?: "hPa"

                val lower1=if(unit!="hPa"){
                    // Any unit other than "hPa" divides by 33.86388, so a 1013.25 limit shows as
                    // about 29.92.
                    lower/33.86388f
                }else{
                    lower
                }

                val upper=extremum.upper

                val upper1=if(unit!="hPa"){
                    upper/33.86388f
                }else{
                    upper
                }


                FloatRange(
                    lower1,
                    upper1
                )



            }

            else -> extremum
        }

   /**
    * Same conversions as getExtremum, applied to range instead of the device limits.
    */
   fun getRange(): FloatRange = when (unit) {
            "temperature" -> FloatRange(DewPointUtils.toDisplayTemperature(range.lower), DewPointUtils.toDisplayTemperature(range.upper))


            "elevation"->{
                //"feet"的单位转换公式为1米=3.28084英尺，或者1ft = 0.3048m。

                val lower=range.lower
                val unit= mmkv?.decodeString("elevation_unit")?: "m"

                val lower1=if(unit!="m"){
                    lower*3.28084f
                }else{
                    lower
                }

                val upper=range.upper

                val upper1=if(unit!="m"){
                    upper*3.28084f
                }else{
                    upper
                }


                FloatRange(
                    lower1,
                    upper1
                )

            }

            "pressure"->{

                val lower=range.lower
                val unit= mmkv?.decodeString("pressure_unit")?: "hPa"

                val lower1=if(unit!="hPa"){
                    lower/33.86388f
                }else{
                    lower
                }

                val upper=range.upper

                val upper1=if(unit!="hPa"){
                    upper/33.86388f
                }else{
                    upper
                }


                FloatRange(
                    lower1,
                    upper1
                )



            }


            else -> range
        }

   /**
    * Wraps a non-blank unit in brackets for labels, e.g. "(hPa)"; a blank unit comes back
    * unchanged.
    */
   fun getUnit(): String {
            // Reads the computed property once so the preference lookup runs a single time.
            val baseUnit=baseUnit
          return if(baseUnit.isNotBlank()){
                "($baseUnit)"
            }else{
                baseUnit
           }
        }




}
