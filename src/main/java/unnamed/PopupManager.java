/*
 * Queues Popups against one target Fighter and runs them in turn on each update() call. A popup
 * starts, which applies its effect, only when it is first in line or the popup before it has aged
 * past 3. It then rises on screen and is removed after age 10, or at once if it is not persistent.
 * setTarget must be called before update or draw reaches a popup, and draw shows only the first
 * applied persistent popup.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PopupManager
{

    private Vector popups;
    private Fighter target;

    public PopupManager()
    {
        this.popups = new Vector(5, 3);
    }

    public final void add(Popup p)
    {
        this.popups.addElement(p);
    }

    public final void setTarget(Fighter sprite)
    {
        this.target = sprite;
    }

    public final int getSize()
    {
        return this.popups.size();
    }

    private Popup getPopup(int index)
    {
        return (Popup)this.popups.elementAt(index);
    }

    public final void update()
    {
        // Phase 1: advance aging
        if (this.popups.size() > 0)
        {
            int i = 0;
            int sz = this.popups.size();
            // Only the first applied popup ages on each call, because the loop breaks after one.
            // Ages 1 to 7 move it up by 6, then 4 twice, then 1 four times, so yPos climbs 18 px
            // in total and stays put from age 8.
            while (i < sz)
            {
                Popup p = getPopup(i);
                if (p == null || !p.done)
                {
                    i++;
                    continue;
                }
                byte nextAge = (byte)(p.age + 1);
                if (nextAge >= 0 && nextAge < 2)
                {
                    p.fadeStep = 6;
                }
                else if (nextAge > 1 && nextAge < 4)
                {
                    p.fadeStep = 4;
                }
                else if (nextAge > 3 && nextAge < 8)
                {
                    p.fadeStep = 1;
                    if (p.subMode == 1)
                        p.subMode = 0;
                }
                else
                {
                    p.fadeStep = 0;
                }
                p.age = nextAge;
                p.yPos -= p.fadeStep;
                break;
            }

            // Phase 2: apply expired popups
            int idx = this.popups.size() - 1;
            // Walking backwards keeps the indices of unvisited elements valid during removal. For
            // popups already applied in phase 3, applyTo here changes nothing.
            while (idx >= 0)
            {
                Popup p = getPopup(idx);
                if (p != null && p.done && (p.age >= 10 || !p.persistent))
                {
                    p.applyTo(this.target);
                    this.popups.removeElementAt(idx);
                }
                idx--;
            }
        }

        // Phase 3: start pending popups
        if (this.popups.size() > 0)
        {
            int sz = this.popups.size();
            for (int i = 0; i < sz; i++)
            {
                Popup p = getPopup(i);
                if (p == null || p.done)
                    continue;

                // Phase 3 runs after the removals, so index 0 is the new head and starts at once;
                // every later popup waits until its predecessor passes age 3. Starting sets yPos
                // to minus half the target's anchorY.
                if (i == 0)
                {
                    // First popup -- reset and apply
                    p.yPos = -(this.target.anchorY >> 1);
                    p.age = 0;
                    p.applyTo(this.target);
                }
                else
                {
                    Popup prev = getPopup(i - 1);
                    if (prev != null && prev.age > 3)
                    {
                        p.yPos = -(this.target.anchorY >> 1);
                        p.age = 0;
                        p.applyTo(this.target);
                    }
                }
            }
        }
    }

    public final void draw(Graphics g, int x, int y, byte surfaceType)
    {
        if (this.popups.size() <= 0)
            return;

        int sz = this.popups.size();
        for (int i = 0; i < sz; i++)
        {
            Popup p = (Popup)this.popups.elementAt(i);
            if (p.done && p.persistent)
            {
                // While the target's state is in 50..53, the text moves left by 26 px for values
                // of 1000 or more and by 10 px for values of 100 or more.
                if (this.target.getState() >= 50 && this.target.getState() < 54)
                {
                    int cost = p.value;
                    if (cost >= 1000)
                        x -= 26;
                    else if (cost >= 100)
                        x -= 10;
                }
                // y is passed as the clip height.
                p.draw(g, x, p.yPos + y - 7, y, surfaceType);
                return;
            }
        }
    }
}
