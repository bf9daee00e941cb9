/*
 * Fetches the feedback threads tied to the e-mail address stored under "feedback_email" in the
 * app's preferences, and tells the server which threads' new replies have been seen. load runs a
 * GET on the IO dispatcher, turns each JSON entry into a FeedbackHistoryItem with its replies,
 * images and thumbnails, posts the list to history, and then reports to the caller on the main
 * thread. changeReplyStatus posts the chosen ids with the same address and ignores the outcome.
 * Both read the stored address first: without one, load publishes an empty list and
 * changeReplyStatus sends nothing.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.WDApplication
import com.valsadex.bkCamera.uirelated.functionpage.vip.sp
import java.net.URLEncoder
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class FeedbackHistoryVM(application: Application) : AndroidViewModel(application) {

    /**
     * Only load writes this, through postValue, so observers get the list on the main thread; a
     * failed load leaves the previous value in place.
     */
    val history: MutableLiveData<List<FeedbackHistoryItem>> = MutableLiveData()

    /**
     * The callback receives null on success, or when no address is stored, and otherwise a message
     * to show.
     */
    fun load(completed: (String?) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val email = sp(getApplication()).getString("feedback_email", null)
                // With no stored address no request is made, and an empty list counts as a
                // successful load.
                if (email.isNullOrEmpty()) {
                    history.postValue(listOf())
                    withContext(Dispatchers.Main) {
                        completed.invoke(null)
                    }
                } else {
                    // the address is percent-encoded so it stays a single query value
                    val url = "https://feedback.example:10443/suear/api/feedback/history?email=" +
                        URLEncoder.encode(email, "UTF-8")
                    val request: Request = Request.Builder()
                        .url(url)
                        .get()
                        .build()

                    // A fresh client is built on every call and shares no connection pool with
                    // other requests.
                    val client = OkHttpClient.Builder()
                        .build()

                    try {
                        // execute blocks until the response arrives, which is why the whole body
                        // runs inside Dispatchers.IO.
                        val response = client.newCall(request).execute()
                        val respB = response.body
                        // For a non-2xx status, history keeps its old value and the callback gets
                        // the HTTP reason phrase.
                        if (!response.isSuccessful) {
                            withContext(Dispatchers.Main) {
                                completed.invoke(response.message)
                            }
                        } else {
                            // A body that is not a JSON object throws JSONException, which ends up
                            // in the generic catch below.
                            val body = JSONObject(respB.string())
                            val data = body.optJSONArray("data")
                            // When "data" is missing or is not an array, the callback gets the
                            // reason phrase of a successful response, not a description of what
                            // was wrong.
                            if (data == null) {
                                withContext(Dispatchers.Main) {
                                    completed.invoke(response.message)
                                }
                            } else {
                                val array = mutableListOf<FeedbackHistoryItem>()
                                val sz = data.length()
                                for (i in 0 until sz) {
                                    val jo = data.getJSONObject(i)
                                    val repls = mutableListOf<FeedbackHistoryReply>()
                                    // "reply" is optional, but when present every element must be
                                    // an object with an int "id" and a string "description";
                                    // otherwise the exception aborts the whole load, and no
                                    // partial list is posted.
                                    if (jo.has("reply")) {
                                        val replyArray = jo.getJSONArray("reply")
                                        val msz = replyArray.length()
                                        for (j in 0 until msz) {
                                            val mjo = replyArray.getJSONObject(j)
                                            val rid = mjo.getInt("id")
                                            val rdesc = mjo.getString("description")
                                            repls.add(FeedbackHistoryReply(rid, rdesc))
                                        }
                                    }

                                    // Only "id" and "status" are required; the opt calls below
                                    // fall back to an empty string or 0.
                                    val id = jo.getInt("id")
                                    val status = jo.getInt("status")
                                    val category = jo.optString("category")
                                    val issue_type = jo.optInt("issue_type")
                                    val email = jo.optString("email")
                                    val description = jo.optString("description").trim()
                                    // An ISO timestamp with milliseconds and a zone offset is
                                    // rewritten as "yyyy-MM-dd HH:mm:ss" in the device's default
                                    // zone, because sdf1 has no zone set. An empty or differently
                                    // shaped value throws ParseException and is kept unchanged.
                                    var ctime = jo.optString("ctime")
                                    try {
                                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                                        val t = sdf.parse(ctime)!!
                                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        ctime = sdf1.format(t)
                                    } catch (e: ParseException) {
                                    }
                                    // Empty strings are dropped, so images and thumbnails can end
                                    // up with different lengths and positions that no longer line
                                    // up.
                                    val images = mutableListOf<String>()
                                    val images_array = jo.optJSONArray("images")
                                    if (images_array != null && images_array.length() > 0) {
                                        for (i in 0 until images_array.length()) {
                                            val key = images_array.getString(i)
                                            if (!key.isNullOrEmpty()) {
                                                images.add(key)
                                            }
                                        }
                                    }
                                    val thumbnails = mutableListOf<String>()
                                    val thumbnails_array = jo.optJSONArray("thumbnails")
                                    if (thumbnails_array != null && thumbnails_array.length() > 0) {
                                        for (i in 0 until thumbnails_array.length()) {
                                            val key = thumbnails_array.getString(i)
                                            if (!key.isNullOrEmpty()) {
                                                thumbnails.add(key)
                                            }
                                        }
                                    }
                                    // Entries without the flag count as having no new reply.
                                    val has_new_reply = jo.optInt("has_new_reply", 0)
                                    array.add(
                                        FeedbackHistoryItem(
                                            id,
                                            status,
                                            category,
                                            issue_type,
                                            email,
                                            description,
                                            ctime,
                                            images,
                                            thumbnails,
                                            repls,
                                            has_new_reply
                                        )
                                    )
                                }
                                // The list is published only after every entry has parsed, so
                                // observers never see a partly built history.
                                history.postValue(array)
                                withContext(Dispatchers.Main) {
                                    completed.invoke(null)
                                }
                            }
                        }
                        // This close is reached only when nothing above threw; on the exception
                        // paths the body is left to the catch blocks.
                        respB.close()
                    } catch (_: UnknownHostException) {
                        withContext(Dispatchers.Main) {
                            completed.invoke(getApplication<WDApplication>().getString(R.string.feedback_network_error))
                        }
                    }catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            completed.invoke(e.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: it sends {"email": ..., "ids": [...]}, ignores the response, swallows every
     * exception, and does not change history.
     */
    fun changeReplyStatus(list: List<Int>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val email = sp(getApplication()).getString("feedback_email", null)
                    if (email.isNullOrEmpty()) {
                        return@withContext
                    }
                    val client = OkHttpClient.Builder()
                        .build()
                    val postBody = JSONObject()
                    postBody.put("email", email)
                    val ids_array = JSONArray()
                    // Ids are sent in the given order with duplicates kept; an empty list sends an
                    // empty array.
                    list.forEach {
                        ids_array.put(it)
                    }
                    postBody.put("ids", ids_array)

                    val request: Request = Request.Builder()
                        .url("https://feedback.example:10443/suear/api/feedback/clearnewreply")
                        .post(postBody.toString().toRequestBody("application/json".toMediaType()))
                        .build()
                    val response = client.newCall(request).execute()
                    val respB = response.body
                    respB.close()
                } catch (_: Exception) {
                }
            }
        }
    }

}
