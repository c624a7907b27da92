package api

import app.network2.AlarmApi
import app.network2.DeviceApi
import app.network2.UserApi

/**
 * The one Retrofit service of the app: every endpoint of UserApi, DeviceApi and AlarmApi on one
 * client.
 */
interface ApiService : UserApi, DeviceApi, AlarmApi
