/*
 * Declares a Retrofit suspend call that fetches a device's alerts by id and BLE MAC, sending size
 * as a query parameter.
 */
package app.network2

import com.fentenia.smart.data.entity.ApiResponse
import com.fentenia.smart.data.entity.DeviceAlertDataResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface AlarmApi {

    @GET("alarm/id")
    suspend fun getDeviceAlerts(
        @Query("id") id:Int,
        @Query("bleMac") bleMa: String,
        @Query("size") size: Int
    ): ApiResponse<DeviceAlertDataResponse>
}
