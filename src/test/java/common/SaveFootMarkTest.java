package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javaBean.DataEntity;
import javaBean.FootMarkBean;

/** A footprint stored through LitePal by ItemJumper.saveFootMark is found again, once per goods. */
@RunWith(RobolectricTestRunner.class)
public class SaveFootMarkTest {

    @Test
    public void footMarkIsSavedOnceAndFoundAgain() {
        Context context = RuntimeEnvironment.getApplication();
        DataEntity item = new DataEntity();
        item.setSource_id("1001");
        item.setTitle("碎花雪纺连衣裙");
        item.setImg("https://img.app.example/goods/1001_400x400.png");

        ItemJumper.saveFootMark(context, item);
        ItemJumper.saveFootMark(context, item);

        List<FootMarkBean> found = DataSupport.where("source_id = ?", "1001").find(FootMarkBean.class);
        assertEquals(1, found.size());
        assertTrue(found.get(0).getSaveTime() > 0);
        assertEquals("碎花雪纺连衣裙", JsonUtils.parseObject(found.get(0).getSaveValue(), DataEntity.class).getTitle());

        DataEntity noImage = new DataEntity();
        noImage.setSource_id("1002");
        noImage.setTitle("法式收腰长裙");
        ItemJumper.saveFootMark(context, noImage);
        assertNull(DataSupport.where("source_id = ?", "1002").findFirst(FootMarkBean.class));

        DataSupport.deleteAll(FootMarkBean.class, "source_id = ? ", "1001");
        assertTrue(DataSupport.findAll(FootMarkBean.class).isEmpty());
    }
}
