/*
 * Declares one GET for explorer data on the grounder base URL.
 */
package data;

import cn.pririrex.www.entities.ExplorerInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GrounderDataProvider {

    @GET("vipc/explorer")
    Call<ExplorerInfo> getExplorer();
}
