/*
 * Declares the Retrofit suspend calls for login and the user profile. getLoginCode sends an
 * account as a query, login posts a LoginRequest for a LoginResponse, and the user endpoint is
 * read with GET and written with PUT.
 */
package app.network2

import com.fentenia.smart.data.entity.ApiResponse
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.entity.LoginResponse
import com.fentenia.smart.data.entity.User

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    @GET("login/code")
    suspend fun getLoginCode(@Query("account") account: String): ApiResponse<Any>

    @POST("login")
    suspend fun login(@Body login: LoginRequest): ApiResponse<LoginResponse>

    @GET("user")
    suspend fun getUser(): ApiResponse<User>

    @PUT("user")
    suspend fun updateUser(@Body user: User): ApiResponse<Any>
}
