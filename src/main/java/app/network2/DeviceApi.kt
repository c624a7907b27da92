/*
 * Declares the Retrofit suspend calls for the device list, sensor data, and for binding, updating,
 * sharing and deleting Bluetooth devices and gateways. Each call returns its payload wrapped in
 * ApiResponse.
 */
package app.network2

import com.fentenia.smart.data.entity.ApiResponse
import com.fentenia.smart.data.entity.DeleteDevice
import com.fentenia.smart.data.entity.DeviceDataResponse
import com.fentenia.smart.data.entity.DeviceResponse
import com.fentenia.smart.data.entity.ShareDevices
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * getDevices sends the ignore_log: true header with that request only.
 */
interface DeviceApi {

    // 获取设备
    @GET("device")
    @Headers("ignore_log: true")
    suspend fun getDevices(): ApiResponse<DeviceResponse>


    @GET("sensor/list")
    suspend fun getSensorData(
        @Query("bleMac") bleMac: String,
        @Query("id") id: Long,
        @Query("time") time: Long,
    ): ApiResponse<DeviceDataResponse>

    @HTTP(method = "DELETE", path = "device", hasBody = true)
    suspend fun deleteDevice(@Body deleteDevice: DeleteDevice): ApiResponse<Any>

    // 设备绑定
    @POST("bluetooth/bind")
    suspend fun bindBluetoothDevice(@Body smartDevice: SmartDevice): ApiResponse<SmartDevice>

    @POST("gateway/bind")
    suspend fun bindGateway(@Body gatewayDevice: GatewayDevice): ApiResponse<GatewayDevice>

    @HTTP(method = "DELETE", path = "bluetooth/delete", hasBody = true)
    suspend fun deleteBluetoothDevice(@Body smartDevice: SmartDevice): ApiResponse<Any>

    @HTTP(method = "DELETE", path = "gateway/delete", hasBody = true)
    suspend fun deleteGateway(@Body gatewayDevice: GatewayDevice): ApiResponse<Any>

    /**
     * Updates use PUT with the whole gateway or device object as the body. The response body is
     * typed Any, so no fields are read from it.
     */
    @PUT("gateway")
    suspend fun updateGateway(@Body gatewayDevice: GatewayDevice): ApiResponse<Any>

    @PUT("bluetooth")
    suspend fun updateBluetoothDevice(@Body smartDevice: SmartDevice): ApiResponse<Any>

    @POST("device/share")
    suspend fun shareDevices(@Body shareDevice: ShareDevices): ApiResponse<Any>
}
