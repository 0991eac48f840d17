package com.bradafen.meter.network;

import androidx.annotation.Keep;

import com.bradafen.meter.data.AdConfig;
import com.bradafen.meter.data.AppVersionInfo;
import com.bradafen.meter.data.BaseResult;
import com.bradafen.meter.data.Feedback;
import com.bradafen.meter.data.OrderParams;
import com.bradafen.meter.data.Plant;
import com.bradafen.meter.data.Product;
import com.bradafen.meter.data.ProtocolInfo;
import com.bradafen.meter.data.User;

import java.util.ArrayList;

import n6.f_2;
import n6.o_2;
import n6.t_2;

import v4.d_2;

/**
 * Kept whole under shrinking so the annotated methods and their parameter names survive for the
 * HTTP layer to build calls from.
 */
@Keep
public interface ApiService {
    /**
     * Each method takes a continuation as its last parameter and returns Object, the suspend-call
     * shape.
     */
    @f_2("/api/adconfig")
    Object getAdConfig(d_2<? super BaseResult<AdConfig>> continuation);

    @f_2("/api/appversion")
    Object getAppVersion(d_2<? super BaseResult<AppVersionInfo>> continuation);

    @f_2("/api/appprotocol")
    Object getAppProtocol(d_2<? super BaseResult<ProtocolInfo>> continuation);

    @o_2("/api/login")
    Object login(@t_2("userType") int userType, @t_2("openId") String openId, @t_2("accessToken") String accessToken,
                 @t_2("orderId") String orderId, @t_2("price") String price, d_2<? super BaseResult<User>> continuation);

    abstract class DefaultImpls {
        // Fills in "" for orderId (mask bit 8) and price (mask bit 16) when they were left out
        public static Object login$default(ApiService apiService, int userType, String openId, String accessToken, String orderId, String price, d_2 continuation, int mask, Object handler) {
            // A non-null handler means a super call with defaults, which this path cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            return apiService.login(userType, openId, accessToken, (mask & 8) != 0 ? "" : orderId, (mask & 16) != 0 ? "" : price, continuation);
        }
    }

    @o_2("/api/getUserInfo")
    Object getUserInfo(d_2<? super BaseResult<User>> continuation);

    @o_2("/api/product")
    Object getProduct(d_2<? super BaseResult<Product>> continuation);

    /**
     * The token goes out under the key "tok", not "accessToken" as in logout and logoff.
     */
    @o_2("/api/reportOrder")
    Object reportOrder(@t_2("tok") String token, @t_2("productId") String productId, @t_2("id") String id,
                       @t_2("price") String price, d_2<? super BaseResult<Boolean>> continuation);

    @o_2("/api/logout")
    Object logout(@t_2("accessToken") String accessToken, d_2<? super BaseResult<Boolean>> continuation);

    @o_2("/api/logoff")
    Object logoff(@t_2("accessToken") String accessToken, d_2<? super BaseResult<Boolean>> continuation);

    @o_2("/api/feedback")
    Object feedback(@t_2("content") String content, d_2<? super BaseResult<Boolean>> continuation);

    @o_2("/api/feedbacklist")
    Object feedbackList(d_2<? super BaseResult<ArrayList<Feedback>>> continuation);

    @o_2("/api/createOrder")
    Object createOrder(@t_2("payType") int payType, @t_2("productId") int productId, d_2<? super BaseResult<OrderParams>> continuation);

    @o_2("/api/queryPayResult")
    Object queryPayResult(@t_2("orderId") String orderId, d_2<? super BaseResult<Boolean>> continuation);

    @o_2("/api/rewardproduct")
    Object getRewardProducts(d_2<? super BaseResult<ArrayList<Product>>> continuation);

    @o_2("/api/plants")
    Object queryPlants(d_2<? super BaseResult<ArrayList<Plant>>> continuation);

}
