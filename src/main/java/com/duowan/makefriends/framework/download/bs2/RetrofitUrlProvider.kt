/*
 * Supplies the fixed base URL used to build the download Retrofit instance.
 */
package com.duowan.makefriends.framework.download.bs2

class RetrofitUrlProvider {
    companion object {
        private val BASE_URL: String = "http://download.example"

        fun getBaseUrl() : String {
            return BASE_URL
        }
    }

}
