/*
 * Draws textured quads through a GL10 handle that the caller must assign to gl before any drawing.
 * Each Texture is decoded from the class path the first time it is bound, passed through the
 * current HueProvider, uploaded as RGBA, and its GL name is cached in textureIds. setHue empties
 * that cache, so textures are rebuilt with the new transform. drawQuad binds the texture, then
 * draws a centred triangle strip from two reused direct buffers.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Draws textured quads on GL10. Textures are loaded on first use, through the colour transform.
 */
public final class RenderContext {

  public GL10 gl;

  /**
   * Colour transform applied to the pixels at upload; while null, pixels are uploaded unchanged.
   */
  private HueProvider hue;

  /**
   * GL texture name per Texture; keys compare by identity, since Texture does not override equals.
   */
  private final Map<Texture, Integer> textureIds = new HashMap<Texture, Integer>();

  /**
   * Reused for every quad: drawQuad rewrites and rewinds it each time.
   */
  private final FloatBuffer vertices = floats(8);

  private final FloatBuffer coordinates = floats(8);

  public RenderContext() {
    // Texture coordinates in the same corner order as the vertices; v is 0 at the top corners, so
    // the bitmap's first row, uploaded first, lands at the top when y grows upward.
    coordinates.put(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }).position(0);
  }

  private static FloatBuffer floats(int count) {
    // GL10 pointer calls read direct buffers in native byte order; each float takes 4 bytes.
    return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
  }

  /**
   * Textures already loaded are dropped when the colour transform changes, or when the surface
   * is new.
   */
  public void setHue(HueProvider hue, boolean surfaceLost) {
    // Identity comparison: a different provider object drops the cache even if its settings are
    // equal.
    if (hue != this.hue || surfaceLost) {
      // After a surface loss the old names belonged to a lost context, so only the map is cleared
      // and nothing is deleted.
      if (!surfaceLost) {
        for (int id : textureIds.values()) {
          gl.glDeleteTextures(1, new int[] { id }, 0);
        }
      }
      textureIds.clear();
      this.hue = hue;
    }
  }

  private void bind(Texture texture) {
    Integer id = textureIds.get(texture);
    // Cache miss: create, bind, configure and fill a new texture.
    if (id == null) {
      int[] ids = new int[1];
      gl.glGenTextures(1, ids, 0);
      id = ids[0];
      gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      Bitmap bitmap;
      // try-with-resources closes the stream; only the close can throw IOException, which is
      // rethrown with the path as message.
      try (InputStream in = RenderContext.class.getResourceAsStream(texture.path)) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (java.io.IOException e) {
        throw new IllegalStateException(texture.path, e);
      }
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      // getPixels fills the array with ARGB ints, row by row from the top.
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      // The bitmap is recycled as soon as its pixels are copied; later steps use only the array.
      bitmap.recycle();
      if (hue != null) {
        hue.apply(pixels);
      }
      ByteBuffer rgba = ByteBuffer.allocateDirect(pixels.length * 4);
      for (int pixel : pixels) {
        // Reorders each ARGB int into R, G, B, A bytes; the byte casts keep the low 8 bits of each
        // shift. For example 0x80FF2010 becomes FF 20 10 80.
        rgba.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
      }
      // Rewound so glTexImage2D reads from the first byte.
      rgba.position(0);
      gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
      // The name is cached only after a successful upload; glTexImage2D filled the texture bound
      // just before.
      textureIds.put(texture, id);
    }
    else {
      // Cache hit: binding is enough, the image is already on the GPU.
      gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
    }
  }

  /**
   * One quad of the given size centred on the offset, turned by degrees about the pivot.
   */
  void drawQuad(Texture texture, float width, float height, float offsetX, float offsetY, float degrees,
      float pivotX, float pivotY) {
    bind(texture);
    // Half sizes centre the quad on the origin; a negative width swaps its left and right corners,
    // which mirrors the image.
    float w = width / 2;
    float h = height / 2;
    vertices.put(new float[] { -w, -h, w, -h, -w, h, w, h }).position(0);
    // Push and pop keep these transforms from leaking into later quads.
    gl.glPushMatrix();
    // Read from the last call back: move the pivot to the origin, rotate about z, then move by
    // offset plus pivot. So a vertex v ends at offset + pivot + R(v - pivot), which is offset + v
    // when degrees is 0.
    gl.glTranslatef(offsetX + pivotX, offsetY + pivotY, 0);
    gl.glRotatef(degrees, 0, 0, 1);
    gl.glTranslatef(-pivotX, -pivotY, 0);
    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordinates);
    // Four vertices drawn as a strip give the two triangles of the quad.
    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl.glPopMatrix();
  }
}
